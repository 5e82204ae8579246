package com.galvitia.common.base;

import java.io.Serializable;

/**
 * Base of the app's data beans. It carries no fields, so lombok @Data subclasses keep their own
 * accessors, and beans can travel in intents and SharedPreferences (as JSON) because they are
 * Serializable.
 */
public class BaseBean implements Serializable {
}
