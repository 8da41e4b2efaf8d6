/*
 * Subclasses Gson's TypeToken so Gson calls can receive Object as a reflectable type.
 */
package com.melvitix.tools.utils;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken extends TypeToken<Object> {
}
