package com.bellevan.app.models;

import java.io.Serializable;

/**
 * A date as the server sends it (OrderItem.createdAt). No member of it is read yet.
 */
public class ServerDate implements Serializable {
}
