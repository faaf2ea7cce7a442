/*
 * Immutable holder for an app's display name, an int picture value and a package name, all set
 * once in the constructor and only read through getters.
 */
package com.renvibex.android.fakeiphone.models;

public class AvailableApp {
    public AvailableApp(String name, int picture, String packageName) {
        this.name = name;
        this.picture = picture;
        this.packageName = packageName;
    }

    private final String name;
    public String getName() {
        return name;
    }

    private final int picture;
    public int getPicture() {
        return picture;
    }

    private final String packageName;
    public String getPackageName() {
        return packageName;
    }
}
