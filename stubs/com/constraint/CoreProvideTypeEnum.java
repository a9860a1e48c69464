// Stand-in for the SingSound speech evaluation SDK (com.constraint), which no registry serves:
// where the scoring runs.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD
}
