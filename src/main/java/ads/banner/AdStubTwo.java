/*
 * Carries no fields; the constructor discards its string argument.
 */
package ads.banner;

public class AdStubTwo
{
    public AdStubTwo(String s)
    {
    }
}
