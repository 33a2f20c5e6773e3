/*
 * Plain holder of a password, hint and email; FolderActivity compares the typed lock text against
 * getPassword(), and @Keep stops code shrinking from removing or renaming these members.
 */
package com.fendetia.notes;

import androidx.annotation.Keep;

@Keep
public class LockPasswordInfo {
    public String password;
    public String hint;
    public String email;
    public LockPasswordInfo(){}

    public LockPasswordInfo(String password, String hint, String email) {
        this.password = password;
        this.hint = hint;
        this.email = email;
    }

    public String getPassword() {
        return password;
    }
    public String getHint() {
        return hint;
    }
    public String getEmail() {
        return email;
    }
}
