/*
 * Wraps JsonArray in a Gson TypeToken so Gson can deserialize at runtime.
 */
package com.valberex.manhua.mvvm.view.activity

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

class CashierDeskArrayToken : TypeToken<JsonArray>()
