package com.torrovan.anydoor.base;

import java.io.Serializable;

/**
 * Base of the app's data beans: they travel in Intents and Bundles as Serializable.
 */
public class BaseBean implements Serializable {
}
