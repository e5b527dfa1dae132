/*
 * Integration tests that start the full Spring context and exercise ItemService, ItemDao and
 * EntityDao against the Item table. The clear method runs before each test, so every test starts
 * from an empty table. Helpers build unsaved Items or save them through the service, and the tests
 * rely on save to set the generated id and creation stamps on that same object. The assertions pin
 * down edge cases: null or empty input giving false or null, unknown ids, field updates whose
 * values do not fit, pages past the end and inclusive count ranges.
 */
package im.dart.boot.example;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.spring.service.data.PageData;
import im.dart.boot.spring.service.data.ReqPageData;
import im.dart.boot.spring.service.jpa.dao.EntityDao;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
class ExampleApplicationTest {

    @Autowired
    private ItemService items;

    @Autowired
    private ItemDao itemDao;

    @Autowired
    private EntityDao entityDao;

    @BeforeEach
    void clear() {
        // Because this runs before every test, figures such as total 3 or countAll 2 depend only
        // on the rows that the test itself saves.
        itemDao.deleteAll();
    }

    /**
     * Formats today in the system zone as yyyyMMdd, matching how init derives createday.
     */
    private static long today() {
        return Long.parseLong(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    private static Item item(String name, Integer amount) {
        Item item = new Item();
        item.setName(name);
        item.setAmount(amount);
        return item;
    }

    /**
     * Returns the instance it passed to save, so its id is the generated one.
     */
    private Item saved(String name, Integer amount) {
        Item item = item(name, amount);
        items.save(item);
        return item;
    }

    @Test
    void saveStoresAndStamps() {
        Item item = item("a", 1);
        assertTrue(items.save(item));
        Item stored = items.findById(item.getId());
        assertEquals("a", stored.getName());
        assertNotNull(stored.getCreated());
        assertEquals(today(), stored.getCreateday());
        // A null entity is expected to give false rather than an exception.
        assertFalse(items.save((Item) null));
    }

    @Test
    void saveCollectionStoresAndStampsEach() {
        assertEquals(2, items.save(List.of(item("a", 1), item("b", 2))).size());
        List<Item> stored = items.findAll();
        assertEquals(2, stored.size());
        assertTrue(stored.stream().allMatch(i -> i.getCreated() != null && i.getCreateday() == today()));
        // An empty collection is expected to give null, not an empty result.
        assertNull(items.save(List.<Item>of()));
    }

    @Test
    void updateInsertsNewAndFusesStored() {
        Item inserted = items.update(item("a", 1));
        assertEquals(today(), inserted.getCreateday());
        // The change carries no name and a new amount, and the stored row must keep name a and
        // take amount 5, so null fields in a change do not overwrite.
        Item change = item(null, 5);
        change.setId(inserted.getId());
        // The change's createday stays null, yet the stored createday must still be today's.
        change.setCreated(inserted.getCreated());
        items.update(change);
        Item stored = items.findById(inserted.getId());
        assertEquals("a", stored.getName());
        assertEquals(5, stored.getAmount());
        assertEquals(today(), stored.getCreateday());
        // An id with no stored row is expected to make update throw NullPointerException, unlike
        // the null id above, which inserted.
        change.setId(-1L);
        assertThrows(NullPointerException.class, () -> items.update(change));
    }

    @Test
    void updateFieldSetsOnlyFieldsThatFit() {
        Long id = saved("a", 1).getId();
        assertEquals("b", items.updateField(id, "name", "b").getName());
        assertEquals("b", items.findById(id).getName());
        // An unknown field name leaves the row as it was and still returns it.
        assertEquals("b", items.updateField(id, "colour", "red").getName());
        // A String does not fit the Integer amount, so amount stays 1 both on the returned entity
        // and in storage.
        assertEquals(1, items.updateField(id, "amount", "text").getAmount());
        assertEquals(1, items.findById(id).getAmount());
        // An unknown id gives null.
        assertNull(items.updateField(-1L, "name", "c"));
    }

    @Test
    void deleteRemovesRows() {
        Long a = saved("a", 1).getId();
        Long b = saved("b", 2).getId();
        Long c = saved("c", 3).getId();
        items.deleteById(a);
        // An empty id list is expected to delete nothing and not fail.
        items.deleteByIds(List.of());
        // Sorting the ids keeps the check independent of the order in which findAll returns rows.
        assertEquals(List.of(b, c), items.findAll().stream().map(Item::getId).sorted().toList());
        items.deleteByIds(List.of(b, c));
        assertTrue(items.findAll().isEmpty());
    }

    @Test
    void findsAndCounts() {
        Long a = saved("a", 1).getId();
        Long b = saved("b", 2).getId();
        assertTrue(items.existsById(a));
        assertFalse(items.existsById(-1L));
        assertEquals("a", items.findById(a).getName());
        assertNull(items.findById(-1L));
        assertEquals(2, items.findByIds(List.of(a, b)).size());
        // An empty id list yields null, not an empty list.
        assertNull(items.findByIds(List.of()));
        assertEquals(2, items.findAll().size());
        assertEquals(2, items.countAll());
    }

    @Test
    void findByPageGivesRowsAndTotals() {
        saved("a", 1);
        saved("b", 1);
        saved("c", 1);
        // The page index is zero-based: page 1 of size 2 over three rows holds only the third row,
        // while total is still 3.
        PageData<Item> page = items.findByPage(1, 2);
        assertEquals(1, page.getList().size());
        assertEquals(3, page.getTotal());
        assertEquals(1, page.getPage());
        assertEquals(2, page.getSize());
        // Page 5 of size 2 starts at row 10, past the three rows, so the list is empty while total
        // still counts three.
        PageData<Item> past = items.findByPage(PageRequest.of(5, 2));
        assertTrue(past.getList().isEmpty());
        assertEquals(3, past.getTotal());
    }

    @Test
    void findByPageWithParamJoinsConditions() {
        saved("apple", 1);
        saved("pineapple", 2);
        saved("pear", 2);
        // Name matches by substring: apple is found in apple and pineapple, giving 2.
        assertEquals(2, items.findByPage(0, 10, item("apple", null)).getTotal());
        // Amount 2 matches pineapple and pear.
        assertEquals(2, items.findByPage(0, 10, item(null, 2)).getTotal());
        // Conditions combine with and, so only pineapple both contains apple and has amount 2.
        assertEquals(1, items.findByPage(0, 10, item("apple", 2)).getTotal());
        // An Item with no fields set filters nothing, so all three rows count.
        assertEquals(3, items.findByPage(0, 10, new Item()).getTotal());
    }

    @Test
    void findByPageWithRequest() {
        saved("apple", 1);
        saved("pear", 2);
        ReqPageData<Item> req = new ReqPageData<>();
        req.setPage(0);
        req.setSize(1);
        // Only pear contains pe, so page 0 of size 1 holds pear and total is 1.
        req.setParam(item("pe", null));
        PageData<Item> page = items.findByPage(req);
        assertEquals("pear", page.getList().get(0).getName());
        assertEquals(1, page.getTotal());
        assertEquals(1, page.getSize());
    }

    @Test
    void countDayAndRangeAreInclusive() {
        saved("a", 1);
        // These rows are saved with created and createday already set, and the counts below show
        // that the hand-set stamps are kept.
        for (long created : new long[] {100, 200, 300}) {
            Item item = item("b", 2);
            item.setCreated(created);
            item.setCreateday(19700101L);
            items.save(item);
        }
        // Only the first row carries today's createday.
        assertEquals(1, items.countDay(today()));
        // count takes a created range with both ends included: 100 and 200 count, while 300 and
        // the first row's current time do not, giving 2.
        assertEquals(2, items.count(100, 200));
    }

    @Test
    void entityDaoRunsNativeSql() {
        saved("a", 1);
        saved("b", 2);
        assertEquals(2, entityDao.findList("select name, amount from item").size());
        assertEquals(2L, entityDao.count("select count(*) from item"));
        // A non-integer result such as 2.5 is expected to count as 0.
        assertEquals(0L, entityDao.count("select 2.5"));
        // findMap pairs the first column with the second, both as strings, so name a maps to "1".
        assertEquals(Map.of("a", "1", "b", "2"), entityDao.findMap("select name, amount from item"));
        // The messages are compared because each exception() call builds a new instance.
        RuntimeException e = assertThrows(RuntimeException.class, () -> entityDao.find("select * from item"));
        assertEquals(DartCode.NOT_IMPLEMENTED.exception().getMessage(), e.getMessage());
    }

}
