package com.litesuits.orm.db.enums;

/**
 * Stand-in for com.litesuits.orm.db.enums.AssignType (LiteOrm, not served here): the one way the
 * entities assign their keys, by SQLite's auto-increment on insert.
 */
public enum AssignType {
    AUTO_INCREMENT
}
