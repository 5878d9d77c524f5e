package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;

/**
 * 用户 (template bean for CommonCache and UserItemHolder; it has no fields)
 */
public class User implements Serializable {

    private static final long serialVersionUID = -1345910558078620805L;
}
