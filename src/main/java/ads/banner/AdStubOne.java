/*
 * Holds no state; its constructor takes a string and ignores it.
 */
package ads.banner;

public class AdStubOne
{
    public AdStubOne(String s)
    {
    }
}
