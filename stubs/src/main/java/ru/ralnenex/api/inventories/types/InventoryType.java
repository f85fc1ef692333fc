// Stand-in for vApi's InventoryType.
package ru.ralnenex.api.inventories.types;

public enum InventoryType {
    DYNAMIC
}
