package model

/** A value kept for tracking; Item is one tracked entry. */
class TrackedValue {

    class Item
}
