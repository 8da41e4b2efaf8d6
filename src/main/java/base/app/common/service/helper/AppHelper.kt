package base.app.common.service.helper

/** App's helper (App.helper). */
interface AppHelper
