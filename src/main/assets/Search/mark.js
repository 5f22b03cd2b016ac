/*
 * Marks the occurrences of a keyword in the page (case-insensitive): each match inside a text node
 * is wrapped in <mark class="search-mark">, in document order. Mark.unmarkAll puts the text back.
 * search.js builds the reader's search on it.
 */
(function (window, document) {
    function textNodes(root) {
        var walker = document.createTreeWalker(root, NodeFilter.SHOW_TEXT, {
            acceptNode: function (node) {
                var parent = node.parentNode;
                if (!parent || /^(script|style|mark)$/i.test(parent.nodeName)) return NodeFilter.FILTER_REJECT;
                return node.nodeValue ? NodeFilter.FILTER_ACCEPT : NodeFilter.FILTER_REJECT;
            }
        });
        var nodes = [];
        while (walker.nextNode()) nodes.push(walker.currentNode);
        return nodes;
    }

    /** Wraps every match of keyword under root; returns the marks in document order. */
    function markAll(root, keyword) {
        var marks = [];
        if (!root || !keyword) return marks;
        var needle = String(keyword).toLowerCase();
        textNodes(root).forEach(function (node) {
            var lower = node.nodeValue.toLowerCase();
            var starts = [];
            for (var i = lower.indexOf(needle); i !== -1; i = lower.indexOf(needle, i + needle.length)) starts.push(i);
            var nodeMarks = [];
            // From the last match back, so the earlier offsets stay valid in the remaining node.
            for (var k = starts.length - 1; k >= 0; k--) {
                var match = node.splitText(starts[k]);
                match.splitText(needle.length);
                var mark = document.createElement('mark');
                mark.className = 'search-mark';
                match.parentNode.replaceChild(mark, match);
                mark.appendChild(match);
                nodeMarks.unshift(mark);
            }
            marks = marks.concat(nodeMarks);
        });
        return marks;
    }

    /** Removes every mark under root, keeping its text. */
    function unmarkAll(root) {
        if (!root) return;
        var marks = root.querySelectorAll('mark.search-mark');
        for (var i = 0; i < marks.length; i++) {
            var mark = marks[i];
            var parent = mark.parentNode;
            while (mark.firstChild) parent.insertBefore(mark.firstChild, mark);
            parent.removeChild(mark);
            parent.normalize();
        }
    }

    window.Mark = { markAll: markAll, unmarkAll: unmarkAll };
})(window, document);
