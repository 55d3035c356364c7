package com.dalveren.react_lib.core;

public final class TrieNode {
      public final String key;
      public boolean flag;
      public boolean terminal;
      public final char ch;
      public String label;
      public final String value;
      public TrieNode child;

      public TrieNode(char ch, String value, String label, boolean flag) {
         this.key = new StringBuilder(2).append('\u0000').append(ch).toString();
         this.value = value;
         this.label = label;
         this.flag = flag;
         this.ch = ch;
      }
   }
