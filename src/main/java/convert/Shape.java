/*
 * Records a shape's name, identifier, size and starting cell. The constructor leaves endingX and
 * endingY at zero, so the end cell means nothing until those fields are assigned.
 */
package convert;

/**
 * A row, column, square or rectangle with its identifier, dimensions and the cells it spans.
 */
public class Shape
{
	public int height;
	public int width;
	public int startingX;
	public int startingY;
	public int endingX;
	public int endingY;
	public String shapeName;
	public String identifier;
	
	public Shape(int height, int width, int startingX, int startingY, String shapeName, String identifier)
	{
		this.height = height;
		this.width = width;
		this.startingX = startingX;
		this.startingY = startingY;
		this.shapeName = shapeName;
		this.identifier = identifier;
	}
	
	//the starting cell of the shape
	public Location getLocation()
	{
		return new Location(startingX, startingY);
	}
	
	@Override
	public String toString()
	{
		// With width 3, height 1, start (0,0) and end (2,0) this prints name(id) 3x1 (0,0)-(2,0).
		return shapeName+"("+identifier+") "+width+"x"+height+" "+getLocation()+"-"+new Location(endingX, endingY);
	}
}
