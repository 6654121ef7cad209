/*
 * Declares an empty class with no fields or methods.
 */
package convert;

public class Row
{
}
