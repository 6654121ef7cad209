/*
 * Holds a mutable board cell; the copy constructor gives an independent Location with the same x
 * and y, and toString prints (x,y).
 */
package convert;

/**
 * A cell of the board: x grows to the east, y to the south.
 */
public class Location
{
	public int x;
	public int y;
	
	public Location(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public Location(Location location)
	{
		this(location.x, location.y);
	}
	
	@Override
	public String toString()
	{
		return "("+x+","+y+")";
	}
}
