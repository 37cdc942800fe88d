/*
 * Holds one permission row: the permission string, its title and its explanation, fixed at
 * construction, plus a granted flag.
 */
package com.briretra.baseproject.bean;

/**
 * One row of the permission lists: the permission, its title and explanation, and whether it is
 * granted.
 */
public class PermissionItem {
    private String permission;
    private String name;
    private String toast;
    private boolean agree;

    /**
     * New rows start as not granted. setAgree is the only way to change anything after
     * construction, because the other three fields have no setters.
     */
    public PermissionItem(String permission, String name, String toast) {
        this(permission, name, toast, false);
    }

    public PermissionItem(String permission, String name, String toast, boolean agree) {
        this.permission = permission;
        this.name = name;
        this.toast = toast;
        this.agree = agree;
    }

    public String getPermission() {
        return permission;
    }

    public String getName() {
        return name;
    }

    public String getToast() {
        return toast;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }
}
