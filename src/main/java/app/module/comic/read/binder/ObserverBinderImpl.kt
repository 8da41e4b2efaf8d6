package app.module.comic.read.binder

import app.common.mvvm.base.ObserverBinder

/** What the reader view model's observeLiveData hands back once its results are observed. */
class ObserverBinderImpl : ObserverBinder
