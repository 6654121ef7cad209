/*
 * Carries one block's name, its cell and the identifier of the shape it belongs to, all as
 * strings; toString prints them bracketed in that order.
 */
package convert;

/**
 * The block at a location and the identifier of the shape that block belongs to.
 */
public class CombinedInformation
{
	public String identifier;
	public String block;
	public String location;
	
	public CombinedInformation(String identifier, String block, String location)
	{
		this.identifier = identifier;
		this.block = block;
		this.location = location;
	}
	
	@Override
	public String toString()
	{
		return "["+identifier+", "+block+", "+location+"]";
	}
}
