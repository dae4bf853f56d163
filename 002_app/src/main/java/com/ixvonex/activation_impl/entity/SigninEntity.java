/*
 * Extends the identifier record with a country string and an integer reinstall value, read from
 * the JSON keys country and reinstall.
 */
package com.ixvonex.activation_impl.entity;

import com.google.gson.annotations.SerializedName;

public class SigninEntity extends DidEntity {
    @SerializedName("country")
    public String ipcountry;
    @SerializedName("reinstall")
    public int reinstall;

    public SigninEntity(String did, long genTime, String abslot, long installTime) {
        super(did, genTime, abslot, installTime);
    }

    public String getIpcountry() {
        return this.ipcountry;
    }

    public int getReinstall() {
        return this.reinstall;
    }

    public void setIpcountry(String ipcountry) {
        this.ipcountry = ipcountry;
    }

    public void setReinstall(int reinstall) {
        this.reinstall = reinstall;
    }

    /**
     * Overloads rather than overrides the base copy, so a call made through a DidEntity-typed
     * reference copies only the four base fields and leaves ipcountry and reinstall unchanged.
     */
    public void copy(SigninEntity that) {
        super.copy((DidEntity) that);
        this.ipcountry = that.ipcountry;
        this.reinstall = that.reinstall;
    }
}
