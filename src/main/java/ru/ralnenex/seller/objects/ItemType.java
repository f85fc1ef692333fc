/*
 * Marks which pool an Item was drawn into; sell uses it to choose between price and specialPrice.
 */
package ru.ralnenex.seller.objects;

public enum ItemType {

    SPECIAL, DEFAULT
}
