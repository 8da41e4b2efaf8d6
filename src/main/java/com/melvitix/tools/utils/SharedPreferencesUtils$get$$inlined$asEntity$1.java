package com.melvitix.tools.utils;

import com.google.gson.reflect.TypeToken;

/**
 * Target type is Object, so stored JSON comes back as plain maps, lists or primitives.
 */
public final class SharedPreferencesUtils$get$$inlined$asEntity$1 extends TypeToken<Object> {
}
