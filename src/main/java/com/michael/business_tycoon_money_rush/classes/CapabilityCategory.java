/*
 * Lists the three capability categories that key the attack and defence maps of CapabilityPower.
 */
package com.michael.business_tycoon_money_rush.classes;

public enum CapabilityCategory {
    PHYSICAL_OPERATIONS,
    CYBER_WARFARE,
    LEGAL_POWER
}
