/*
 * Holds the base price and a security level for each of nine resources, and a small record
 * describing one resource as held by the player. The record only stores its constructor arguments
 * in public fields.
 */
package com.michael.business_tycoon_money_rush.classes;

public class ResourceItem {
public final static int IRON_BASE_PRICE=40;
    public final static int COPPER_BASE_PRICE=70;
    public final static int ALUMINUM_BASE_PRICE=55;
    public final static int SILVER_BASE_PRICE=100;
    public final static int DIAMONDS_BASE_PRICE=300;
    public final static int GOLD_BASE_PRICE=200;
    public final static int GEMS_BASE_PRICE=500;
    public final static int OIL_BASE_PRICE=150;
    public final static int SALT_BASE_PRICE=25;

    /**
     * Security levels run from 1 to 4. Unlike the public prices, they are visible only inside this
     * package.
     */
    static final int SECURITY_SALT=1;
    static final int SECURITY_IRON=1;
    static final int SECURITY_COPPER=2;
    static final int SECURITY_ALUMINUM=2;
    static final int SECURITY_SILVER=2;
    static final int SECURITY_OIL=3;
    static final int SECURITY_DIAMONDS=4;
    static final int SECURITY_GOLD=4;
    static final int SECURITY_GEMS=4;


    public String Name;
    public int price;
    public int change;
    public int i_have;
   public String  related_concession;

    /**
     * i_have and change are separate ints next to price, so passing them in the wrong order still
     * compiles.
     */
    public ResourceItem(String Name,int price,int change,int i_have,String related_concession)
    {
        this.Name=Name;
        this.price=price;
        this.change=change;
        this.i_have=i_have;
        this.related_concession=related_concession;
    }
}
