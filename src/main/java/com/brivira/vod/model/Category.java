/*
 * Holds a content category's id, name, image URL and two flags. It provides a copy constructor and
 * a multi-line describe.
 */
package com.brivira.vod.model;

import com.brivira.vod.VodActivity;

public class Category {

    public boolean subFlag;
    public boolean pinCode;
    public int id;
    public String name;
    public String imageUrl;

    public Category() {
        subFlag = false;
        pinCode = false;
        id = 0;
        name = null;
        imageUrl = null;
    }

    public Category(Category c)  {
        this.subFlag = c.subFlag;
        this.pinCode = c.pinCode;
        this.id = c.id;
        this.name = c.name;
        this.imageUrl = c.imageUrl;
    }

    @Override
    public String toString() {
        // Returns only the name, so a default Category gives null here.
        return name;
    }

    public String describe(){
        return  "bSubFlag = " + subFlag + VodActivity.lineSeparator +
                "bPinCode = " + pinCode + VodActivity.lineSeparator +
                "iId = " + id + VodActivity.lineSeparator +
                "strName = " + name + VodActivity.lineSeparator +
                "strImageUrl = " + imageUrl;
    }
}
