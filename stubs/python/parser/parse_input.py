"""Stand-in for the trained semantic parser, which can't be had here: no model is loaded.

Called as: parse_input.py MODEL CONF OUTPUT SENTENCE. Writes to OUTPUT, as its first line, the
semantic representation of SENTENCE: each shape word (row, column, square, rectangle) starts a
shape with the next identifier a, b, c, ..., and each "width N", "height N" or "size N" after it
gives that shape's dimension. A sentence with no shape word gives an empty line.
"""
import re
import string
import sys

SHAPES = ("row", "column", "square", "rectangle")
DIMENSIONS = ("width", "height", "size")


def parse(sentence):
    predicates = []
    identifier = None
    words = re.findall(r"[a-z]+|[0-9]+", sentence.lower())
    for i, word in enumerate(words):
        if word in SHAPES:
            identifier = string.ascii_lowercase[sum(p.split("(")[0] in SHAPES for p in predicates)]
            predicates.append("%s(%s)" % (word, identifier))
        elif word in DIMENSIONS and identifier:
            value = next((w for w in words[i + 1:i + 3] if w.isdigit()), None)
            if value:
                predicates.append("%s(%s,%s)" % (word, identifier, value))
    return "^".join(predicates)


if __name__ == "__main__":
    model, conf, output, sentence = sys.argv[1:5]
    with open(output, "w") as out:
        out.write(parse(sentence) + "\n")
