#!/usr/bin/env bash
# aapt1-res.sh RES_DIR: rewrites, in place, what aapt 2 accepts and Debian's aapt 1 rejects:
#  <id name="x"/> in values                          "Found tag id where item is expected"
#  <attr format=".." name="android:y"/> in a styleable "Attribute "android:y" has already been defined"
#  a forward reference "@id/x" in a layout or graph  "No resource found that matches the given name"
set -euo pipefail
find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$1" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
