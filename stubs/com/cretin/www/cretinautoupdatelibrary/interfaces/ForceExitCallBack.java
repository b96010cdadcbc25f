// Stand-in for CretinAutoUpdateLibrary's ForceExitCallBack (not served by any registry): called
// when the user declines a forced update.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface ForceExitCallBack {
    void exit();
}
