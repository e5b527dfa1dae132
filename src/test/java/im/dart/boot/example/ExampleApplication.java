/*
 * Boots a Spring context and saves one Item per command-line argument, with the argument's length
 * as its amount. It then prints the first page of up to ten items, the page fields, the total
 * count, today's count and a name-to-amount map read through native SQL.
 */
package im.dart.boot.example;

import im.dart.boot.spring.service.data.PageData;
import im.dart.boot.spring.service.jpa.dao.EntityDao;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Saves one Item per argument, then prints a page of them, the counts and a map of two columns.
 */
@SpringBootApplication(scanBasePackages = "im.dart.boot")
public class ExampleApplication {

    public static void main(String[] args) {
        // try-with-resources closes the context and its beans once printing is done.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            ItemService items = context.getBean(ItemService.class);
            for (String arg : args) {
                Item item = new Item();
                item.setName(arg);
                item.setAmount(arg.length());
                items.save(item);
            }
            // Page 0 of size 10 is the first page, so with more than ten arguments only ten rows
            // are printed while total still counts them all.
            PageData<Item> page = items.findByPage(0, 10);
            for (Item item : page.getList()) {
                System.out.println("saved: " + item.getId() + " " + item.getName() + " " + item.getAmount());
            }
            System.out.println("page " + page.getPage() + ", size " + page.getSize() + ", total " + page.getTotal());
            System.out.println("countAll: " + items.countAll());
            // Gives today as a yyyyMMdd number in the system zone, the same form init stores in
            // createday, so countDay matches the rows saved in this run.
            long today = Long.parseLong(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
            System.out.println("countDay(" + today + "): " + items.countDay(today));
            EntityDao entityDao = context.getBean(EntityDao.class);
            System.out.println("findMap: " + entityDao.findMap("select name, amount from item"));
        }
    }

}
