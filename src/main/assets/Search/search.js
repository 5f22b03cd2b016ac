/*
 * Search inside a page of the EPUB reader (called by MarkJSSearchEngine, SearchWebViewClient and
 * EpubFragment through the page's JavaScript):
 *   markSearch(keyword, options, href, type, title[, index]) marks the keyword in the page (see
 *     mark.js) and returns one locator per match, in page order: {href, type, title,
 *     locations: {fragments: ["i=<n>"], progression}, text: {before, highlight, after}}.
 *     With index it also scrolls to that match. options is not used.
 *   scrollToMark(index) scrolls to match number index (0-based), marking the last keyword again
 *     when the page was reloaded since.
 *   scrollAnchor(id) scrolls to the element with that id ("sec2" or "#sec2").
 * In paginated mode the page is laid out in screen-wide columns scrolled sideways; in scroll mode
 * (--USER__scroll is readium-scroll-on) it scrolls down.
 */
(function (window, document) {
    var CONTEXT = 30;
    var TERM_KEY = 'markSearchTerm';

    function isScrollMode() {
        return document.documentElement.style.getPropertyValue('--USER__scroll').indexOf('readium-scroll-on') !== -1;
    }

    function scrollingElement() {
        return document.scrollingElement || document.documentElement;
    }

    function progressionOf(element) {
        var rect = element.getBoundingClientRect();
        var root = scrollingElement();
        var p = isScrollMode()
            ? (window.scrollY + rect.top) / Math.max(1, root.scrollHeight)
            : (window.scrollX + rect.left) / Math.max(1, root.scrollWidth);
        return Math.min(1, Math.max(0, p));
    }

    function scrollToElement(element) {
        var rect = element.getBoundingClientRect();
        if (isScrollMode()) {
            window.scrollTo(0, Math.max(0, window.scrollY + rect.top - window.innerHeight / 3));
        } else {
            var width = Math.max(1, window.innerWidth);
            window.scrollTo(Math.floor((window.scrollX + rect.left) / width) * width, 0);
        }
    }

    function textAround(mark) {
        var body = document.body;
        var range = document.createRange();
        range.setStart(body, 0);
        range.setEndBefore(mark);
        var before = range.toString().slice(-CONTEXT);
        range.setStartAfter(mark);
        range.setEnd(body, body.childNodes.length);
        var after = range.toString().slice(0, CONTEXT);
        return { before: before, highlight: mark.textContent, after: after };
    }

    function marks() {
        return document.querySelectorAll('mark.search-mark');
    }

    function rememberTerm(keyword) {
        try { window.sessionStorage.setItem(TERM_KEY, keyword); } catch (e) {}
    }

    function lastTerm() {
        try { return window.sessionStorage.getItem(TERM_KEY); } catch (e) { return null; }
    }

    window.markSearch = function (keyword, options, href, type, title, index) {
        Mark.unmarkAll(document.body);
        rememberTerm(keyword);
        var found = Mark.markAll(document.body, keyword);
        var locators = found.map(function (mark, i) {
            return {
                href: href,
                type: type,
                title: title,
                locations: { fragments: ['i=' + i], progression: progressionOf(mark) },
                text: textAround(mark)
            };
        });
        if (index !== undefined && index !== null && index !== 'null') window.scrollToMark(index);
        return locators;
    };

    window.scrollToMark = function (index) {
        var i = parseInt(index, 10);
        if (marks().length === 0 && lastTerm()) Mark.markAll(document.body, lastTerm());
        var all = marks();
        if (isNaN(i) || i < 0 || i >= all.length) return false;
        for (var k = 0; k < all.length; k++) all[k].classList.remove('search-mark-current');
        all[i].classList.add('search-mark-current');
        scrollToElement(all[i]);
        return true;
    };

    window.scrollAnchor = function (id) {
        var element = document.getElementById(String(id).replace(/^#/, ''));
        if (!element) return false;
        scrollToElement(element);
        return true;
    };
})(window, document);
