package com.draderix.chess.bean;

/**
 * One material of a list: its name, cover image, content url and click volume.
 */
public class OfficeDataBean {

    private String materialName;
    private String materialCover;
    private String materialContent;
    private String materialClickVolume;

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialCover() {
        return materialCover;
    }

    public String getMaterialContent() {
        return materialContent;
    }

    public String getMaterialClickVolume() {
        return materialClickVolume;
    }
}
