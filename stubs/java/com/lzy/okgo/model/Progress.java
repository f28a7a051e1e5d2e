// Stand-in for OkGo 3's com.lzy.okgo.model.Progress: the app names the type only
// (api/DownloadCallBack), reads none of its fields and never downloads.
package com.lzy.okgo.model;

public class Progress {
}
