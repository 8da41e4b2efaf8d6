package com.valberex.manhua.mvvm.model.bean.download

/** Answer of my/download_handle. No caller reads a field of it. */
class ComicDownloadBean
