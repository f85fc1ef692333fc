// Stand-in for vApi's ReplaceData: a key to replace in a text and its value.
package ru.ralnenex.api.config;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class ReplaceData {
    private final String key;
    private final Object value;
}
