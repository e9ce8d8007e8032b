// Stand-in for the drama content SDK's drama (the SDK is not served here); filled from stubs/data/dramas.json.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public int total;
    public int index;
    public String type;
    public int typeId;
    public String desc;

    public DJXDrama() {
    }
}
