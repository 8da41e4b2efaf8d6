/*
 * Subclasses Gson's TypeToken to capture Object as a reflective deserialization type.
 */
package com.melvitix.tools.base;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken extends TypeToken<Object> {
}
