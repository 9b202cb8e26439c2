/*
 * Data holder for a country's mega-project proposal: a money, brand and patriotisam amount, plus
 * two named resource units with an int quantity each. The full constructor fills every field, and
 * the empty one leaves the strings null and the numbers zero.
 */
package com.michael.business_tycoon_money_rush.classes;

public class MegaProjectProposal {

        String country, resource_unit_name_one, resource_unit_name_two;

        /**
         * The money, brand and patriotisam amounts are long, while the resource quantities below
         * are int.
         */
        long money, brand;
        long patriotisam;
        int resource_unit_amount_one, resource_unit_amount_two;

        public MegaProjectProposal(String country, long money, long brand, long patriotisam, String resource_unit_name_one,
                                   int resource_unit_amount_one, String resource_unit_name_two, int resource_unit_amount_two) {
            this.country = country;
            this.money = money;
            this.brand = brand;
            this.patriotisam = patriotisam;
            this.resource_unit_name_one = resource_unit_name_one;
            this.resource_unit_amount_one = resource_unit_amount_one;
            this.resource_unit_name_two = resource_unit_name_two;
            this.resource_unit_amount_two = resource_unit_amount_two;
        }

        /**
         * Leaves every field at its Java default until it is assigned directly.
         */
        public MegaProjectProposal() {
        }
}
