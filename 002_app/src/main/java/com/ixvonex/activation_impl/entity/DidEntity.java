/*
 * Holds one identifier record that Gson maps to and from JSON under the keys abslot, did, gen_time
 * and install_time, with getters, setters and a field-by-field copy.
 */
package com.ixvonex.activation_impl.entity;

import com.google.gson.annotations.SerializedName;

public class DidEntity {
    /**
     * Starts as the empty string rather than null, so a record built with the no-argument
     * constructor, or read by Gson from JSON lacking this key, has a non-null abslot.
     */
    @SerializedName("abslot")
    public String abslot = "";
    @SerializedName("did")
    public String did;
    @SerializedName("gen_time")
    public long genTime;
    @SerializedName("install_time")
    public long installTime;

    public DidEntity() {
    }

    public DidEntity(String did, long genTime, String abslot, long installTime) {
        this.did = did;
        this.genTime = genTime;
        this.abslot = abslot;
        this.installTime = installTime;
    }

    public String getAbslot() {
        return this.abslot;
    }

    public String getDid() {
        return this.did;
    }

    public long getGenTime() {
        return this.genTime;
    }

    public long getInstallTime() {
        return this.installTime;
    }

    public void setAbslot(String abslot) {
        this.abslot = abslot;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setGenTime(long genTime) {
        this.genTime = genTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    /**
     * Overwrites all four fields from that, which must not be null; the abslot and did strings are
     * shared with that, not duplicated.
     */
    public void copy(DidEntity that) {
        this.did = that.did;
        this.genTime = that.genTime;
        this.abslot = that.abslot;
        this.installTime = that.installTime;
    }
}
