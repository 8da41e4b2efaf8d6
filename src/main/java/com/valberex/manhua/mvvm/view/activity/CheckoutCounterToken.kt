/*
 * Captures CheckoutCounter as a Gson TypeToken type for deserialization.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.CheckoutCounter
import com.google.gson.reflect.TypeToken

class CheckoutCounterToken : TypeToken<CheckoutCounter>()
