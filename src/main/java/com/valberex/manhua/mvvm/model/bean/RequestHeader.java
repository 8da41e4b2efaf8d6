/*
 * Adds an age and a casual token to the fields inherited from BaseHeader, with plain accessors.
 * Until set, age is 0 and the token is null.
 */
package com.valberex.manhua.mvvm.model.bean;

import com.melvitix.tools.bean.BaseHeader;

public final class RequestHeader extends BaseHeader {

    private int age;
    private String casualToken;

    public final int getAge() {
        return this.age;
    }

    public final String getCasualToken() {
        return this.casualToken;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setCasualToken(String casualToken) {
        this.casualToken = casualToken;
    }

}
