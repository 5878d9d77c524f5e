/*
 * Device requests: a paged list of bound devices and a bind call. Both fetch SrService through the
 * inherited repository manager and return its Observable, so the request runs on subscription and
 * the caller owns threading and error handling.
 */
package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.DeviceModel2;
import com.nordaza.record.screen.mvp.model.api.service.SrService;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.DeviceEntity;
import com.nordaza.record.screen.mvp.model.vo.DeviceVo;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class DeviceModel extends BaseModel implements DeviceModel2 {

    public DeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<DeviceEntity>> listBindDevice(int pageNum, int pageSize) {
        // pageNum and pageSize go to the service unchanged; no range check is done here, so zero
        // or negative values reach the server as given.
        return mRepositoryManager.obtainRetrofitService(SrService.class).listBindDevice(pageNum, pageSize);
    }

    public Observable<BaseResponse> bindDevice(DeviceVo vo) {
        return mRepositoryManager.obtainRetrofitService(SrService.class).bindDevice(vo);
    }
}
