/*
 * Plain holder for one listed app, filled through setters: id, display name, package name and icon
 * reference; id has no getter, so only the other three can be read back.
 */
package unnamed;

public class AppItem {
    private int id;
    private String appName, packageName, icon;

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
