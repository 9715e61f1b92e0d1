package com.PeldaTro.passport.photomaker;

/**
 * One row of the country picker: its list position, display name, icon resource and size caption.
 */
public class Items {

    private final int position;
    private final String name;
    private final int image;
    private final String size;

    public Items(int position, String name, int image, String size) {
        this.position = position;
        this.name = name;
        this.image = image;
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String getSize() {
        return size;
    }
}
