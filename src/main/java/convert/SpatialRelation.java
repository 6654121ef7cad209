/*
 * Holds one spatial-rel predicate as plain fields; direction takes the numeric codes of the class
 * comment and distance is kept as given.
 */
package convert;

/**
 * spatial-rel(direction,distance,staticLocation,variableLocation); direction is 0 north, 1 south,
 * 2 east, 3 west.
 */
public class SpatialRelation
{
	public int direction;
	public int distance;
	public String staticLocation;
	public String variableLocation;
	
	public SpatialRelation(int direction, int distance, String staticLocation, String variableLocation)
	{
		this.direction = direction;
		this.distance = distance;
		this.staticLocation = staticLocation;
		this.variableLocation = variableLocation;
	}
}
