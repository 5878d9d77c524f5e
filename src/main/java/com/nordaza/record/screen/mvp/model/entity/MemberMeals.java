package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;

/**
 * 会员套餐
 */
public class MemberMeals implements Serializable {

    private static final long serialVersionUID = -1345910558078620805L;
    /**
     * 套餐ID
     */
    private Long id;
    /**
     * 套餐名称
     */
    private String name;
    /**
     * 套餐价格, kept as the server's string; the pay click parses it with Double.valueOf.
     */
    private String price;
    /**
     * Set on the client only; transient, so Gson neither reads nor writes it.
     */
    private transient boolean isSelected;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
