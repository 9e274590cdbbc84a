/*
 * An empty class: no fields and no methods beyond the implicit constructor.
 */
package com.sollefen.fifaworldcuprussia.Entity.DateTime;

public class TimeZone {
}
