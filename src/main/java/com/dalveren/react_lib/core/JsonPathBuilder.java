/*
 * Builds a JSON-path string that starts with '$', from parallel arrays describing each path step.
 */
package com.dalveren.react_lib.core;

@SuppressWarnings({
        "checkstyle:MagicNumber",
        "checkstyle:VisibilityModifier",
        "checkstyle:SingleLineFormat",
        "checkstyle:InnerTypeLast",
        "checkstyle:RightCurly",
        "checkstyle:JoinStatementsOnSameLine",
        "checkstyle:TypeName",
        "checkstyle:ConstantName"
})
public final class JsonPathBuilder {

  // All three arrays are read at indexes 0 to pathSize-1, so each must be at least pathSize long.
  // For example, pathSize 2, kinds {KIND_FIELD, KIND_INDEX}, names {"items", null} and indexes {0,
  // 3} produce "$.items[3]". A null name still appends the dot. A pathSize of 0 returns "$".
  public static String toPathString( int pathSize, int[] pathKinds, String[] pathNameArguments, int[] pathIndexArguments){
    StringBuilder path = new StringBuilder();
    path.append('$');
    for(int i =0;i<pathSize;i++){
      switch(pathKinds[i]) {
        case KIND_INDEX:
        case KIND_ARRAY:
          path.append('[')
                  .append(pathIndexArguments[i])
                  .append(']');
          break;
        case KIND_FIELD:
        case KIND_PROPERTY:
        case KIND_NAMED:
          path.append('.');
          if(null!=pathNameArguments[i]) {
            path.append(pathNameArguments[i]);
          }
          break;
        // KIND_ROOT, KIND_SPREAD, KIND_DEFAULT and any unknown kind add nothing to the path.
        default:
          // DO NOTHING!!!
          break;
      }
    }
    return path.toString();
  }



  public static final int KIND_INDEX  = 1;
  public static final int KIND_ARRAY  = 2;
  public static final int KIND_FIELD  = 3;
  public static final int KIND_PROPERTY = 4;
  public static final int KIND_NAMED = 5;
  public static final int KIND_ROOT =  6;
  public static final int KIND_SPREAD =  7;
  public static final int KIND_DEFAULT = 8;
}
