package com.bellevan.app.models;

/**
 * Loadout holds no fields or methods; unlike the other models here, it does not implement
 * Serializable.
 */
public class Loadout {
}
