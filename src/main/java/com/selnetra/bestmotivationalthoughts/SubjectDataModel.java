package com.selnetra.bestmotivationalthoughts;

/**
 * Holds one action button's name, image and the code that its tap opens as a URI.
 */
public class SubjectDataModel {

    private String imageName;
    private String imageURL;
    private String subCode;
    public SubjectDataModel() {
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }
}
