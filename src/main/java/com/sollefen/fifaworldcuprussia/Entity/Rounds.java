/*
 * An empty Serializable class with no fields and no methods of its own.
 */
package com.sollefen.fifaworldcuprussia.Entity;

import java.io.Serializable;

public class Rounds implements Serializable {
}
